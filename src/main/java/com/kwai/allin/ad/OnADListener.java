package com.kwai.allin.ad;

/**
 * The game's listener for one ad request: who asked (seq, position, scene, start time) and the
 * request's load, show, click and close events.
 */
public interface OnADListener {
    String getSeq();

    String getPosition();

    long getStartTimestamp();

    String getScene();

    void onAdDidLoad(int type, int callFrom, String channel, String slotId, int code, String msg, ADHandler handler);

    void onAdDidShow(int type, int callFrom, String channel, String slotId);

    void onAdDidClick(int type, int callFrom, String channel, String slotId);

    void onAdDidClose(int type, int callFrom, String channel, String slotId);
}
