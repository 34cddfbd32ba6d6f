/*
 * Ad configuration record: Gson fills the ten int limits from the server's config, and the code
 * only reads them back through getters. The nested AdBean describes one served ad and turns its
 * form and network name into the numeric type and platform ids that each ad event report carries;
 * AdHelper.reportShown also uses type 1 to count rewarded shows.
 */
package com.zalnetia.profit.money.entitys;

/**
 * Ad click and download limits of the ad configuration, and the ad record (AdBean) that ad
 * events are reported with.
 */
public class AdInfoEntity {
    /**
     * There are no setters and no constructor, so values come only from Gson in
     * AdHelper.parseConfig. A key absent from the JSON stays 0, and useDefaultConfig yields all
     * zeros.
     */
    private int maxClickNum;
    private int maxDownloadNum;
    private int limit3_SingleToastClickNum;
    private int limit3_SingleMaxClickNum;
    private int limit4_ShowNum;
    private int limit4_ToastClickNum;
    private int limit4_MaxClickNum;
    private int limit5_ShowNum;
    private int limit5_ToastClickPercent;
    private int limit5_MaxClickPercent;

    public int getMaxClickNum() {
        return maxClickNum;
    }

    public int getMaxDownloadNum() {
        return maxDownloadNum;
    }

    public int getLimit3_SingleToastClickNum() {
        return limit3_SingleToastClickNum;
    }

    public int getLimit3_SingleMaxClickNum() {
        return limit3_SingleMaxClickNum;
    }

    public int getLimit4_ShowNum() {
        return limit4_ShowNum;
    }

    public int getLimit4_ToastClickNum() {
        return limit4_ToastClickNum;
    }

    public int getLimit4_MaxClickNum() {
        return limit4_MaxClickNum;
    }

    public int getLimit5_ShowNum() {
        return limit5_ShowNum;
    }

    public int getLimit5_ToastClickPercent() {
        return limit5_ToastClickPercent;
    }

    public int getLimit5_MaxClickPercent() {
        return limit5_MaxClickPercent;
    }

    /**
     * One ad: its form ("reward", "native", "banner", "full", "interstvideo"), its unit id, the
     * network that served it and its revenue. The form and network give the ids the ad event
     * report sends (t and p).
     */
    public static class AdBean {
        /**
         * type drives getTypeId and network drives getPlatformId, while adId and price are read
         * directly.
         */
        private String type;
        private String name;
        private String adId;
        private String network;
        private float price;

        public AdBean(String type, String name, String adId, String network, float price) {
            this.type = type;
            this.name = name;
            this.adId = adId;
            this.network = network;
            this.price = price;
        }

        public String getAdId() {
            return adId;
        }

        public float getPrice() {
            return price;
        }

        /**
         * The match is exact and case-sensitive: "reward" gives 1 and "full" gives 5. 4 is never
         * produced, any other form gives 0, and a null type throws NullPointerException, as a
         * switch on a String does.
         */
        public int getTypeId() {
            switch (type) {
                case "reward":
                    return 1;
                case "native":
                    return 2;
                case "banner":
                    return 3;
                case "full":
                    return 5;
                case "interstvideo":
                    return 6;
                default:
                    return 0;
            }
        }

        /**
         * The lowercased network is tested for substrings in a fixed order, and the first hit
         * wins. For example, "Google AdMob" lowers to "google admob", passes none of the earlier
         * tests and hits "admob", giving 9. A null network is read as "" and gives 0, as does an
         * unknown one.
         */
        public int getPlatformId() {
            String n = network == null ? "" : network.toLowerCase();
            if (n.contains("applovin")) {
                return 1;
            } else if (n.contains("pangle")) {
                return 2;
            } else if (n.contains("mintegral")) {
                return 3;
            } else if (n.contains("unity")) {
                return 4;
            } else if (n.contains("fyber")) {
                return 5;
            } else if (n.contains("chartboost")) {
                return 6;
            } else if (n.contains("ironsource")) {
                return 7;
            } else if (n.contains("vungle") || n.contains("liftoff")) {
                return 8;
            } else if (n.contains("admob") || n.contains("google")) {
                return 9;
            }
            return 0;
        }
    }
}
