/*
 * Parsed reply of the permission-hint request: a result code and a list of name and description
 * pairs. Gson fills the fields, which have no setters.
 */
package com.kwai.common.permission.bean;

import java.util.List;

/** Reply of the permission-hint request: why each permission is asked. */
public class PermissionBean {
    private int result;
    private List<PermissionsBean> permissions;

    public static class PermissionsBean {
        private String name;
        private String desc;

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }
    }

    /**
     * True only when result is exactly 1; a missing result parses as 0.
     */
    public boolean isSuccess() {
        return result == 1;
    }

    public List<PermissionsBean> getPermissions() {
        return permissions;
    }
}
