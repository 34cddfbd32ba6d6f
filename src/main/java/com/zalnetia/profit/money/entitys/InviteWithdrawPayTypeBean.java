/*
 * App-side model of one withdrawal method. It keeps method, method_id and open all as Strings,
 * plus a list of fieldsBean rows that a multi-item adapter can lay out by type. Each row's
 * getItemType turns its type string into a view type, and a row's data list holds bankBean entries
 * whose name serves as picker text.
 */
package com.zalnetia.profit.money.entitys;

import java.util.List;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import unnamed.PickerItem;

public class InviteWithdrawPayTypeBean {
    private String method;
    private String method_id;
    private String open;
    private List<fieldsBean> list;

    /**
     * Stores all four values as given, including the list reference, so later edits to the passed
     * list show through getList.
     */
    public InviteWithdrawPayTypeBean(String method, String method_id, String open, List<fieldsBean> list) {
        this.method = method;
        this.method_id = method_id;
        this.open = open;
        this.list = list;
    }

    public List<fieldsBean> getList() {

        return list;
    }

    public String getMethod() {
        return method;
    }

    public String getMethod_id() {
        return method_id;
    }

    public String getOpen() {
        return open;
    }

    public void setList(List<fieldsBean> list) {
        this.list = list;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setMethod_id(String method_id) {
        this.method_id = method_id;
    }

    public void setOpen(String open) {
        this.open = open;
    }

    /**
     * One input row. It implements MultiItemEntity, so an adapter chooses its layout from
     * getItemType.
     */
    public static class fieldsBean implements MultiItemEntity {
        private String account_id;
        private String name;
        private String type;
        private String txt;
        private String parameter;
        private String code;
        private String content;
        private List<bankBean> data;

        /**
         * Sets every field except name and code, which stay null until their setters run. The type
         * argument must be non-null for getItemType to work.
         */
        public fieldsBean(String type, String txt, String parameter, List<bankBean> data, String account_id,String content) {
            this.type = type;
            this.txt = txt;
            this.parameter = parameter;
            this.data = data;
            this.account_id = account_id;
            this.content=content;
        }

        public String getAccount_id() {
            return account_id;
        }

        public String getCode() {
            return code;
        }

        public String getContent() {
            return content;
        }

        public List<bankBean> getData() {
            return data;
        }

        @Override
        public int getItemType() {
            return getMyType();
        }

        /**
         * Maps "text" to 0 and "select" to 1. Any other string, such as "number", also gives 0 and
         * shares a view type with "text", while a null type throws NullPointerException from
         * equals.
         */
        public int getMyType() {
            if (type.equals("text")) {
                return 0;
            } else if (type.equals("select")) {
                return 1;
            }
            return 0;
        }

        public String getName() {
            return name;
        }

        public String getParameter() {
            return parameter;
        }

        public String getTxt() {
            return txt;
        }

        public String getType() {
            return type;
        }

        public void setAccount_id(String account_id) {
            this.account_id = account_id;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setData(List<bankBean> data) {
            this.data = data;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setParameter(String parameter) {
            this.parameter = parameter;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }

        public void setType(String type) {
            this.type = type;
        }

        // 实体类
        public class bankBean implements PickerItem {
            /**
             * bankBean is an inner, non-static class, so creating one needs an enclosing
             * fieldsBean instance, as in row.new bankBean(code, name).
             */
            private String code;
            private String name;

            public bankBean(String code, String name) {
                this.code = code;
                this.name = name;
            }

            public String getCode() {
                return code;
            }

            public String getName() {
                return name;
            }

            /**
             * Only name is returned as the picker text, so code is never shown by this method.
             */
            @Override
            public String getPickerViewText() {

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
