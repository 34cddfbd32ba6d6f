/*
 * Holds a result with error_code, message, an is_success flag and a DataBean of three strings:
 * game_name, link and package_name. It also holds two local flags, hadDownload and hadInstall,
 * that start false. Only the setters change any field; nothing here downloads or installs
 * anything.
 */
package com.zalnetia.profit.money.entitys;

public class DownloadEntity {

    private DataBean data;
    /**
     * Kept as a String here, whereas ConfigBean02 types its error_code as Integer.
     */
    private String error_code;
    private String message;
    /**
     * Plain booleans explicitly set to false, so they read false until setHadDownload or
     * setHadInstall is called, and they can never be null.
     */
    private boolean hadDownload = false;
    private boolean hadInstall = false;
    /**
     * A boxed Boolean that stays null until set, unlike the two primitive flags above. Writing if
     * (entity.isIs_success()) unboxes it and throws NullPointerException when it was never filled.
     */
    private Boolean is_success;

    public DataBean getData() {
        return data;
    }

    public String getError_code() {
        return error_code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isHadDownload() {
        return hadDownload;
    }

    public boolean isHadInstall() {
        return hadInstall;
    }

    public Boolean isIs_success() {
        return is_success;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public void setHadDownload(boolean hadDownload) {
        this.hadDownload = hadDownload;
    }

    public void setHadInstall(boolean hadInstall) {
        this.hadInstall = hadInstall;
    }

    public void setIs_success(Boolean is_success) {
        this.is_success = is_success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean {

        private String game_name;
        private String link;
        private String package_name;

        public String getGame_name() {
            return game_name;
        }

        public String getLink() {
            return link;
        }

        public String getPackage_name() {
            return package_name;
        }

        public void setGame_name(String game_name) {
            this.game_name = game_name;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }
    }
}
