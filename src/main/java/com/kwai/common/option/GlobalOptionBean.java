/*
 * Holds the global options JSON as read by Gson: each field takes the JSON key of the same name,
 * and the nested CommunicationOperatorBean maps the keys "1", "2" and "3" to three separate beans
 * with identical string fields. Accessors only copy values in and out; the one derived value is
 * isSuccess, true only when result equals 1. Keys absent from the JSON leave fields at Java
 * defaults: false, 0, 0.0 or null.
 */
package com.kwai.common.option;

import com.google.gson.annotations.SerializedName;

public class GlobalOptionBean {

    /**
     * Any key the JSON omits leaves its field null, so callers must null-check what these getters
     * return.
     */
    public static class CommunicationOperatorBean {

        /**
         * Java names cannot start with a digit, so SerializedName binds the JSON key "2" to _$2;
         * the order of these declarations does not affect which key each one reads.
         */
        @SerializedName("2")
        private _2Bean _$2;
        @SerializedName("3")
        private _3Bean _$3;
        @SerializedName("1")
        private _1Bean _$1;

        /**
         * Returns the bean read from key "2", or null when that key was missing.
         */
        public _2Bean get_$2() {
            return _$2;
        }

        public void set_$2(_2Bean _$2) {
            this._$2 = _$2;
        }

        public _3Bean get_$3() {
            return _$3;
        }

        public void set_$3(_3Bean _$3) {
            this._$3 = _$3;
        }

        public _1Bean get_$1() {
            return _$1;
        }

        public void set_$1(_1Bean _$1) {
            this._$1 = _$1;
        }

        /**
         * _1Bean, _2Bean and _3Bean share the same three fields but are distinct classes, so a
         * value of one cannot be passed where another is expected, and editing one leaves the
         * others unchanged.
         */
        public static class _2Bean {

            /**
             * With no SerializedName here, the JSON keys must be exactly app_id, app_key and
             * passport_app_id.
             */
            private String app_id;
            private String app_key;
            private String passport_app_id;

            public String getApp_id() {
                return app_id;
            }

            public void setApp_id(String app_id) {
                this.app_id = app_id;
            }

            public String getApp_key() {
                return app_key;
            }

            public void setApp_key(String app_key) {
                this.app_key = app_key;
            }

            public String getPassport_app_id() {
                return passport_app_id;
            }

            public void setPassport_app_id(String passport_app_id) {
                this.passport_app_id = passport_app_id;
            }
        }

        /**
         * Same shape as _2Bean, read from key "3".
         */
        public static class _3Bean {

            private String app_id;
            private String app_key;
            private String passport_app_id;

            public String getApp_id() {
                return app_id;
            }

            public void setApp_id(String app_id) {
                this.app_id = app_id;
            }

            public String getApp_key() {
                return app_key;
            }

            public void setApp_key(String app_key) {
                this.app_key = app_key;
            }

            public String getPassport_app_id() {
                return passport_app_id;
            }

            public void setPassport_app_id(String passport_app_id) {
                this.passport_app_id = passport_app_id;
            }
        }

        /**
         * Same shape as _2Bean, read from key "1".
         */
        public static class _1Bean {

            private String app_id;
            private String app_key;
            private String passport_app_id;

            public String getApp_id() {
                return app_id;
            }

            public void setApp_id(String app_id) {
                this.app_id = app_id;
            }

            public String getApp_key() {
                return app_key;
            }

            public void setApp_key(String app_key) {
                this.app_key = app_key;
            }

            public String getPassport_app_id() {
                return passport_app_id;
            }

            public void setPassport_app_id(String passport_app_id) {
                this.passport_app_id = passport_app_id;
            }
        }
    }

    /**
     * None of these fields carries SerializedName, so each field name is its JSON key: renaming a
     * field changes which key it reads, while getter and setter names play no part.
     */
    private boolean cert_required;
    private boolean cert_force;
    private boolean anti_addiction;
    private boolean anti_addiction_custom_ui;
    private boolean hardware_decoding;
    /**
     * live_mode, result, apple_login and uncer_recharge_switch are ints and ad_show_pay_rate a
     * double, so those keys are expected to hold JSON numbers rather than booleans.
     */
    private int live_mode;
    private boolean feedback_enable;
    private double ad_show_pay_rate;
    private int result;
    private boolean create_account_for_visitor;
    private String community_provider;
    /**
     * Declared as a String, so its key is expected to hold a JSON string value.
     */
    private String json;
    private boolean enable_cert_activity;
    private boolean enable_bind_phone_activity;
    private boolean privacy_remind;
    private boolean hio_switch;
    private int apple_login;
    private int uncer_recharge_switch;
    /**
     * Null when communication_operator is missing; otherwise its three entries follow the rules on
     * CommunicationOperatorBean.
     */
    private CommunicationOperatorBean communication_operator;
    private String share_back_paste_url;
    private boolean enable_auto_share_back_paste;
    private boolean identifier_collection;
    private boolean abtest_enable;

    /**
     * Booleans use an is-prefixed getter and all other types get, each keeping the underscored
     * field name as it stands.
     */
    public boolean isAbtest_enable() {
        return abtest_enable;
    }

    public void setAbtest_enable(boolean abtest_enable) {
        this.abtest_enable = abtest_enable;
    }

    public boolean isIdentifier_collection() {
        return identifier_collection;
    }

    public void setIdentifier_collection(boolean identifier_collection) {
        this.identifier_collection = identifier_collection;
    }

    public boolean isEnable_auto_share_back_paste() {
        return enable_auto_share_back_paste;
    }

    public void setEnable_auto_share_back_paste(boolean enable_auto_share_back_paste) {
        this.enable_auto_share_back_paste = enable_auto_share_back_paste;
    }

    public String getShare_back_paste_url() {
        return share_back_paste_url;
    }

    public void setShare_back_paste_url(String share_back_paste_url) {
        this.share_back_paste_url = share_back_paste_url;
    }

    public CommunicationOperatorBean getCommunication_operator() {
        return communication_operator;
    }

    public void setCommunication_operator(CommunicationOperatorBean communication_operator) {
        this.communication_operator = communication_operator;
    }

    /**
     * Returns the raw int with no range check.
     */
    public int getUncer_recharge_switch() {
        return uncer_recharge_switch;
    }

    public void setUncer_recharge_switch(int uncer_recharge_switch) {
        this.uncer_recharge_switch = uncer_recharge_switch;
    }

    public int getApple_login() {
        return apple_login;
    }

    public void setApple_login(int apple_login) {
        this.apple_login = apple_login;
    }

    public boolean isHio_switch() {
        return hio_switch;
    }

    public void setHio_switch(boolean hio_switch) {
        this.hio_switch = hio_switch;
    }

    public boolean isPrivacy_remind() {
        return privacy_remind;
    }

    public void setPrivacy_remind(boolean privacy_remind) {
        this.privacy_remind = privacy_remind;
    }

    public boolean isEnable_bind_phone_activity() {
        return enable_bind_phone_activity;
    }

    public void setEnable_bind_phone_activity(boolean enable_bind_phone_activity) {
        this.enable_bind_phone_activity = enable_bind_phone_activity;
    }

    public boolean isEnable_cert_activity() {
        return enable_cert_activity;
    }

    public void setEnable_cert_activity(boolean enable_cert_activity) {
        this.enable_cert_activity = enable_cert_activity;
    }

    public boolean isCreate_account_for_visitor() {
        return create_account_for_visitor;
    }

    public void setCreate_account_for_visitor(boolean create_account_for_visitor) {
        this.create_account_for_visitor = create_account_for_visitor;
    }

    /**
     * The accessors from here on are ordered differently from the fields, which changes nothing
     * since Gson reads the fields directly.
     */
    public int getLive_mode() {
        return live_mode;
    }

    public void setCert_required(boolean cert_required) {
        this.cert_required = cert_required;
    }

    public void setCert_force(boolean cert_force) {
        this.cert_force = cert_force;
    }

    public void setAnti_addiction(boolean anti_addiction) {
        this.anti_addiction = anti_addiction;
    }

    public void setAnti_addiction_custom_ui(boolean anti_addiction_custom_ui) {
        this.anti_addiction_custom_ui = anti_addiction_custom_ui;
    }

    public boolean isHardware_decoding() {
        return hardware_decoding;
    }

    public void setHardware_decoding(boolean hardware_decoding) {
        this.hardware_decoding = hardware_decoding;
    }

    public void setLive_mode(int live_mode) {
        this.live_mode = live_mode;
    }

    public void setFeedback_enable(boolean feedback_enable) {
        this.feedback_enable = feedback_enable;
    }

    public boolean isCert_required() {
        return cert_required;
    }

    public boolean isCert_force() {
        return cert_force;
    }

    public boolean isAnti_addiction() {
        return anti_addiction;
    }

    public boolean isAnti_addiction_custom_ui() {
        return anti_addiction_custom_ui;
    }

    public boolean isFeedback_enable() {
        return feedback_enable;
    }

    /**
     * A double, so fractional values such as 0.25 keep their precision.
     */
    public double getAd_show_pay_rate() {
        return ad_show_pay_rate;
    }

    public void setAd_show_pay_rate(double ad_show_pay_rate) {
        this.ad_show_pay_rate = ad_show_pay_rate;
    }

    /**
     * Raw result code; isSuccess below is the only interpretation this class gives it.
     */
    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getCommunity_provider() {
        return community_provider;
    }

    public void setCommunity_provider(String community_provider) {
        this.community_provider = community_provider;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    /**
     * For example, result 1 gives true, while 0, 2 or a missing result key, which leaves the
     * default 0, give false.
     */
    public boolean isSuccess() {
        return result == 1;
    }
}
