/*
 * Holds a bound account's channel and nickname. Equality and hashing look only at the channel, so
 * a set or map keeps one entry per channel whatever the nicknames are.
 */
package com.kwai.common.mock.user.bean;

/** A bound platform account; equal when the channel is. */
public class PlatformAccountBean {
    private String channel = "";
    private String nickname;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        // Null is stored as the empty string, which keeps equals and hashCode from throwing on a
        // null channel.
        this.channel = channel == null ? "" : channel;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PlatformAccountBean && channel.equals(((PlatformAccountBean) o).channel);
    }

    @Override
    public int hashCode() {
        return channel.hashCode();
    }
}
