/*
 * A guest account entry holding a name, a password and a save time. Equality and hashing look only
 * at name, so contains, remove and set lookups match an entry by name alone, whatever its password
 * or timestamp.
 */
package com.kwai.google.bean.login.tourist;

/**
 * One guest account in the login history (SharedPreferences "kwai_tourist_account_history"). Two
 * entries are the same account when their names are equal.
 */
public class TouristsHistoryBean {
    private String name;
    private String psd;
    private long timestamp;

    public TouristsHistoryBean() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPsd() {
        return psd;
    }

    public void setPsd(String psd) {
        this.psd = psd;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TouristsHistoryBean)) {
            return false;
        }
        String other = ((TouristsHistoryBean) o).name;
        // Two null names count as equal.
        return name == null ? other == null : name.equals(other);
    }

    @Override
    public int hashCode() {
        // Kept in step with equals: the same name gives the same hash, and a null name hashes to
        // 0.
        return name == null ? 0 : name.hashCode();
    }
}
