package com.kwai.common.gateway.bean;

import com.google.gson.Gson;

import java.util.List;

/** Reply of the server-list request; Gateway appends the later pages to the first one's list. */
public class KwaiGatewayServerListInfo {
    private int code;
    private String msg;
    private Data data;

    public static class Data {
        private int pages;
        private int count;
        private List<KwaiGatewayServerInfo> datas;

        public int getPages() {
            return pages;
        }

        public int getCount() {
            return count;
        }

        public List<KwaiGatewayServerInfo> getDatas() {
            return datas;
        }
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    /** The reply as JSON text, with every page pulled so far. */
    public String getOriginJSON() {
        return new Gson().toJson(this);
    }
}
