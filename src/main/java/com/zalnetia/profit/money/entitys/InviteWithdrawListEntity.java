/*
 * Gson-mapped model of a withdrawal options response. It holds a withdraw_method object whose keys
 * "1" to "6" each bind to their own method bean, plus an amount_list array of amount/img entries.
 * Each method bean holds a method string, a method_id, an open int and a fields object. That
 * object's nested beans each carry a txt and a type string, and the bank-transfer variant also
 * carries a list of code/name pairs. Every type is a plain getter/setter holder with no logic, so
 * no call order matters. Absent JSON keys leave references null and numbers at zero.
 */
package com.zalnetia.profit.money.entitys;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InviteWithdrawListEntity {
    /**
     * Filled from the JSON key withdraw_method, matched by field name under Gson's default naming.
     * When the key is missing it stays null, and getWithdraw_method returns null, so callers must
     * check it before reaching into any method bean.
     */
    private WithdrawMethodBean withdraw_method;
    /**
     * Filled from the amount_list array in element order. It is null, not empty, when the key is
     * absent, while an empty JSON array gives an empty list.
     */
    private List<AmountListBean> amount_list;

    public List<AmountListBean> getAmount_list() {
        return amount_list;
    }

    public WithdrawMethodBean getWithdraw_method() {
        return withdraw_method;
    }

    /**
     * Stores the caller's list reference without copying, so later changes to that list show
     * through getAmount_list.
     */
    public void setAmount_list(List<AmountListBean> amount_list) {
        this.amount_list = amount_list;
    }

    public void setWithdraw_method(WithdrawMethodBean withdraw_method) {
        this.withdraw_method = withdraw_method;
    }

    /**
     * One amount entry, filled by Gson from each element of amount_list.
     */
    public static class AmountListBean {
        /**
         * Read as a double, so a JSON 10 arrives as 10.0, and a value like 0.1 keeps binary
         * floating-point rounding.
         */
        private double amount;
        /**
         * An int, so a JSON number with a fraction such as 1.5 makes Gson's parse fail, while a
         * missing key leaves 0.
         */
        private int img;

        public double getAmount() {
            return amount;
        }

        public int getImg() {
            return img;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setImg(int img) {
            this.img = img;
        }
    }

    /**
     * Gson matches these six fields by their annotation names, not by the Java field names.
     * Renaming a field leaves parsing unchanged, but editing one of the "1" to "6" strings breaks
     * that key's match.
     */
    public static class WithdrawMethodBean {
        /**
         * Key "1" fills bankTransfer. A key not listed in this class, such as "7", is skipped by
         * Gson without error.
         */
        @SerializedName("1")
        private BankTransferBean bankTransfer;
        @SerializedName("2")
        private WalletBean wallet;
        @SerializedName("3")
        private CardBean card;
        @SerializedName("4")
        private AccountOnlyBean accountOnly;
        @SerializedName("5")
        private AccountNameBean accountName;
        /**
         * Key "6" fills numberOnly. Any of the six keys missing from the response leaves its own
         * getter returning null, so each must be checked separately.
         */
        @SerializedName("6")
        private NumberOnlyBean numberOnly;

        public BankTransferBean getBankTransfer() {
            return bankTransfer;
        }

        public WalletBean getWallet() {
            return wallet;
        }

        public CardBean getCard() {
            return card;
        }

        public AccountOnlyBean getAccountOnly() {
            return accountOnly;
        }

        public AccountNameBean getAccountName() {
            return accountName;
        }

        public NumberOnlyBean getNumberOnly() {
            return numberOnly;
        }

        /**
         * The parameter name differs from the field, but the assignment is direct and replaces
         * whatever bean was parsed or set before.
         */
        public void setBankTransfer(BankTransferBean bankTransferBean) {
            this.bankTransfer = bankTransferBean;
        }

        public void setWallet(WalletBean wallet) {
            this.wallet = wallet;
        }

        public void setCard(CardBean card) {
            this.card = card;
        }

        public void setAccountOnly(AccountOnlyBean accountOnly) {
            this.accountOnly = accountOnly;
        }

        public void setAccountName(AccountNameBean accountName) {
            this.accountName = accountName;
        }

        public void setNumberOnly(NumberOnlyBean numberOnly) {
            this.numberOnly = numberOnly;
        }

        /**
         * Method bound to key "1". Unlike the other five method beans, it types method_id as a
         * String, and its fields object has three entries, one of which carries a code/name list.
         */
        public static class BankTransferBean {
            private String method;
            /**
             * A String here, so Gson accepts either a JSON string or a number: a numeric 3 is read
             * as "3". The sibling beans use int and would hold 3, so comparing across the two
             * needs one side converted.
             */
            private String method_id;
            /**
             * Kept as a raw int with no range check. Gson still parses a quoted number like "1" to
             * 1, but a non-numeric string fails the whole parse.
             */
            private int open;
            /**
             * Null when the method object has no fields key.
             */
            private FieldsBean fields;

            public String getMethod() {
                return method;
            }

            public String getMethod_id() {
                return method_id;
            }

            public int getOpen() {
                return open;
            }

            public FieldsBean getFields() {
                return fields;
            }

            public void setMethod(String method) {
                this.method = method;
            }

            public void setMethod_id(String method_id) {
                this.method_id = method_id;
            }

            public void setOpen(int open) {
                this.open = open;
            }

            public void setFields(FieldsBean fields) {
                this.fields = fields;
            }

            /**
             * Three entries, each its own type, matched by the JSON keys payeeAccountNo, payeeName
             * and payeeBankCode; JSON key order does not matter.
             */
            public static class FieldsBean {
                private PayeeAccountNoBean payeeAccountNo;
                private PayeeNameBean payeeName;
                private PayeeBankCodeBean payeeBankCode;

                public PayeeAccountNoBean getPayeeAccountNo() {
                    return payeeAccountNo;
                }

                public PayeeNameBean getPayeeName() {
                    return payeeName;
                }

                public PayeeBankCodeBean getPayeeBankCode() {
                    return payeeBankCode;
                }

                public void setPayeeAccountNo(PayeeAccountNoBean payeeAccountNo) {
                    this.payeeAccountNo = payeeAccountNo;
                }

                public void setPayeeName(PayeeNameBean payeeName) {
                    this.payeeName = payeeName;
                }

                public void setPayeeBankCode(PayeeBankCodeBean payeeBankCode) {
                    this.payeeBankCode = payeeBankCode;
                }

                /**
                 * Two strings, txt and type, copied as received with no validation. If these
                 * values are later carried into InviteWithdrawPayTypeBean.fieldsBean, its
                 * getMyType tells apart only "text" and "select".
                 */
                public static class PayeeAccountNoBean {
                    private String txt;
                    private String type;

                    public String getTxt() {
                        return txt;
                    }

                    public String getType() {
                        return type;
                    }


                    public void setTxt(String txt) {
                        this.txt = txt;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }
                }

                public static class PayeeNameBean {
                    private String txt;
                    private String type;

                    public String getTxt() {
                        return txt;
                    }

                    public String getType() {
                        return type;
                    }

                    public void setTxt(String txt) {
                        this.txt = txt;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }
                }

                /**
                 * The only entry type in this file that has a data list in addition to txt and
                 * type.
                 */
                public static class PayeeBankCodeBean {
                    private String type;
                    private String txt;
                    /**
                     * Element order follows the JSON array. The list is null if data is absent and
                     * empty if data is an empty array.
                     */
                    private List<DataBean> data;

                    public String getType() {
                        return type;
                    }

                    public String getTxt() {
                        return txt;
                    }

                    public List<DataBean> getData() {
                        return data;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }

                    public void setTxt(String txt) {
                        this.txt = txt;
                    }

                    public void setData(List<DataBean> data) {
                        this.data = data;
                    }

                    /**
                     * One code/name pair. Both are Strings, so a numeric code in JSON arrives as
                     * its text; for example, 12 becomes "12".
                     */
                    public static class DataBean {
                        private String code;
                        private String name;

                        public String getCode() {
                            return code;
                        }

                        public String getName() {
                            return name;
                        }

                        public void setCode(String code) {
                            this.code = code;
                        }

                        public void setName(String name) {
                            this.name = name;
                        }
                    }
                }
            }
        }

        /**
         * Method bound to key "2". It has the same outer shape as the later method beans, with an
         * int method_id and a fields object of payeeName and payeeAccountNo.
         */
        public static class WalletBean {
            private String method;
            /**
             * An int, so a JSON value of either 2 or "2" gives 2, but a non-numeric string fails
             * the entire fromJson call, not just this field.
             */
            private int method_id;
            private int open;
            private FieldsBean fields;

            public String getMethod() {
                return method;
            }

            public int getMethod_id() {
                return method_id;
            }

            public int getOpen() {
                return open;
            }

            public FieldsBean getFields() {
                return fields;
            }

            public void setMethod(String method) {
                this.method = method;
            }

            public void setMethod_id(int method_id) {
                this.method_id = method_id;
            }

            public void setOpen(int open) {
                this.open = open;
            }

            public void setFields(FieldsBean fields) {
                this.fields = fields;
            }

            /**
             * Declares payeeName before payeeAccountNo, but Gson matches by key, so the order of
             * keys in the JSON has no effect.
             */
            public static class FieldsBean {
                private PayeeNameBean payeeName;
                private PayeeAccountNoBean payeeAccountNo;

                public PayeeNameBean getPayeeName() {
                    return payeeName;
                }

                public PayeeAccountNoBean getPayeeAccountNo() {
                    return payeeAccountNo;
                }

                public void setPayeeName(PayeeNameBean payeeName) {
                    this.payeeName = payeeName;
                }

                public void setPayeeAccountNo(PayeeAccountNoBean payeeAccountNo) {
                    this.payeeAccountNo = payeeAccountNo;
                }

                /**
                 * This type is separate from the identically shaped PayeeNameBean classes nested
                 * in the other method beans, so one can't be assigned where another is expected
                 * despite matching fields.
                 */
                public static class PayeeNameBean {
                    private String txt;
                    private String type;

                    public String getTxt() {
                        return txt;
                    }

                    public String getType() {
                        return type;
                    }

                    public void setTxt(String txt) {
                        this.txt = txt;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }
                }

                /**
                 * Mirrors BankTransferBean's PayeeAccountNoBean field for field, yet it is a
                 * different class, so code reading both needs a separate branch for each.
                 */
                public static class PayeeAccountNoBean {
                    private String txt;
                    private String type;

                    public String getTxt() {
                        return txt;
                    }

                    public String getType() {
                        return type;
                    }


                    public void setTxt(String txt) {
                        this.txt = txt;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }
                }
            }
        }

        /**
         * Method bound to key "3". Its shape matches WalletBean's, but its nested types are
         * separate classes, so shared handling must be written for each.
         */
        public static class CardBean {
            private String method;
            private int method_id;
            private int open;
            private FieldsBean fields;

            public String getMethod() {
                return method;
            }

            public int getMethod_id() {
                return method_id;
            }

            public int getOpen() {
                return open;
            }

            public FieldsBean getFields() {
                return fields;
            }

            public void setMethod(String method) {
                this.method = method;
            }

            public void setMethod_id(int method_id) {
                this.method_id = method_id;
            }

            public void setOpen(int open) {
                this.open = open;
            }

            public void setFields(FieldsBean fields) {
                this.fields = fields;
            }

            /**
             * Holds the same two entries as WalletBean.FieldsBean, and they are likewise matched
             * by key name.
             */
            public static class FieldsBean {
                private PayeeNameBean payeeName;
                private PayeeAccountNoBean payeeAccountNo;

                public PayeeNameBean getPayeeName() {
                    return payeeName;
                }

                public PayeeAccountNoBean getPayeeAccountNo() {
                    return payeeAccountNo;
                }

                public void setPayeeName(PayeeNameBean payeeName) {
                    this.payeeName = payeeName;
                }

                public void setPayeeAccountNo(PayeeAccountNoBean payeeAccountNo) {
                    this.payeeAccountNo = payeeAccountNo;
                }

                public static class PayeeNameBean {
                    private String txt;
                    private String type;

                    public String getTxt() {
                        return txt;
                    }

                    public String getType() {
                        return type;
                    }

                    public void setTxt(String txt) {
                        this.txt = txt;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }
                }

                public static class PayeeAccountNoBean {
                    private String txt;
                    private String type;

                    public String getTxt() {
                        return txt;
                    }

                    public String getType() {
                        return type;
                    }

                    public void setTxt(String txt) {
                        this.txt = txt;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }
                }
            }
        }

        /**
         * Method bound to key "4". Its fields object has a single entry named payeeAccount rather
         * than payeeAccountNo, so JSON that uses the longer key leaves it null.
         */
        public static class AccountOnlyBean {
            private String method;
            private int method_id;
            private int open;
            private FieldsBean fields;

            public String getMethod() {
                return method;
            }

            public int getMethod_id() {
                return method_id;
            }

            public int getOpen() {
                return open;
            }

            public FieldsBean getFields() {
                return fields;
            }

            public void setMethod(String method) {
                this.method = method;
            }

            public void setMethod_id(int method_id) {
                this.method_id = method_id;
            }

            public void setOpen(int open) {
                this.open = open;
            }

            public void setFields(FieldsBean fields) {
                this.fields = fields;
            }

            /**
             * Only one entry; a payeeAccountNo key in the JSON is ignored here.
             */
            public static class FieldsBean {
                private PayeeAccountBean payeeAccount;

                public PayeeAccountBean getPayeeAccount() {
                    return payeeAccount;
                }

                public void setPayeeAccount(PayeeAccountBean payeeAccount) {
                    this.payeeAccount = payeeAccount;
                }

                /**
                 * Same txt/type pair as the other entry beans, read under the JSON key
                 * payeeAccount.
                 */
                public static class PayeeAccountBean {
                    private String txt;
                    private String type;

                    public String getTxt() {
                        return txt;
                    }

                    public String getType() {
                        return type;
                    }


                    public void setTxt(String txt) {
                        this.txt = txt;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }
                }
            }
        }

        /**
         * Method bound to key "5", with payeeName and payeeAccountNo entries in the same layout as
         * the wallet and card beans.
         */
        public static class AccountNameBean {
            private String method;
            private int method_id;
            private int open;
            private FieldsBean fields;

            public String getMethod() {
                return method;
            }

            public int getMethod_id() {
                return method_id;
            }

            public int getOpen() {
                return open;
            }

            public FieldsBean getFields() {
                return fields;
            }

            public void setMethod(String method) {
                this.method = method;
            }

            public void setMethod_id(int method_id) {
                this.method_id = method_id;
            }

            public void setOpen(int open) {
                this.open = open;
            }

            public void setFields(FieldsBean fields) {
                this.fields = fields;
            }

            /**
             * Separate nested classes again, even though the shape is the same as the key "2" and
             * key "3" fields.
             */
            public static class FieldsBean {
                private PayeeNameBean payeeName;
                private PayeeAccountNoBean payeeAccountNo;

                public PayeeNameBean getPayeeName() {
                    return payeeName;
                }

                public PayeeAccountNoBean getPayeeAccountNo() {
                    return payeeAccountNo;
                }

                public void setPayeeName(PayeeNameBean payeeName) {
                    this.payeeName = payeeName;
                }

                public void setPayeeAccountNo(PayeeAccountNoBean payeeAccountNo) {
                    this.payeeAccountNo = payeeAccountNo;
                }

                public static class PayeeNameBean {
                    private String txt;
                    private String type;

                    public String getTxt() {
                        return txt;
                    }

                    public String getType() {
                        return type;
                    }

                    public void setTxt(String txt) {
                        this.txt = txt;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }
                }

                public static class PayeeAccountNoBean {
                    private String txt;
                    private String type;

                    public String getTxt() {
                        return txt;
                    }

                    public String getType() {
                        return type;
                    }

                    public void setTxt(String txt) {
                        this.txt = txt;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }
                }
            }
        }

        /**
         * Method bound to key "6". Its fields object carries only payeeAccountNo, so it has no
         * name entry to read.
         */
        public static class NumberOnlyBean {
            private String method;
            private int method_id;
            private int open;
            private FieldsBean fields;

            public String getMethod() {
                return method;
            }

            public int getMethod_id() {
                return method_id;
            }

            public int getOpen() {
                return open;
            }

            public FieldsBean getFields() {
                return fields;
            }

            public void setMethod(String method) {
                this.method = method;
            }

            public void setMethod_id(int method_id) {
                this.method_id = method_id;
            }

            public void setOpen(int open) {
                this.open = open;
            }

            public void setFields(FieldsBean fields) {
                this.fields = fields;
            }

            /**
             * Single entry; a payeeName key in the JSON is skipped without error.
             */
            public static class FieldsBean {
                private PayeeAccountNoBean payeeAccountNo;

                public PayeeAccountNoBean getPayeeAccountNo() {
                    return payeeAccountNo;
                }

                public void setPayeeAccountNo(PayeeAccountNoBean payeeAccountNo) {
                    this.payeeAccountNo = payeeAccountNo;
                }

                /**
                 * txt and type strings, stored as received.
                 */
                public static class PayeeAccountNoBean {
                    private String txt;
                    private String type;

                    public String getTxt() {
                        return txt;
                    }

                    public String getType() {
                        return type;
                    }

                    public void setTxt(String txt) {
                        this.txt = txt;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }
                }
            }
        }
    }
}
