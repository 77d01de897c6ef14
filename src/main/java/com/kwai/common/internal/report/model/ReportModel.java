/*
 * Holds one role report that the game fills through setters; the report kind is a ROLE.STATE with
 * a stable numeric code, and the role's sex is a ROLE.SEX.
 */
package com.kwai.common.internal.report.model;

/** Role report of the game (login, create, level, exit). */
public class ReportModel {
    public static class ROLE {
        public enum STATE {
            /**
             * Codes are set explicitly, 0 to 3, so getType stays the same even if constants are
             * reordered.
             */
            LOGIN(0), CREATE(1), LEVEL(2), EXIT(3);

            private final int type;

            STATE(int type) {
                this.type = type;
            }

            public int getType() {
                return type;
            }
        }

        public enum SEX {
            UNKNOWN, MAN, WOMEN
        }
    }

    private ROLE.STATE reportType;
    private ROLE.SEX roleSex;
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    /**
     * Kept as text, not a number.
     */
    private String roleLevel;
    private int rolePower;

    public ROLE.STATE getReportType() {
        return reportType;
    }

    public void setReportType(ROLE.STATE reportType) {
        this.reportType = reportType;
    }

    public void setRoleSex(ROLE.SEX roleSex) {
        this.roleSex = roleSex;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRolePower(int rolePower) {
        this.rolePower = rolePower;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleLevel() {
        return roleLevel;
    }
}
