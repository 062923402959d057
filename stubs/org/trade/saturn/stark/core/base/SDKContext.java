// Stand-in for the ad SDK's context: the real SDK fills it from its configuration, here the setters do.
package org.trade.saturn.stark.core.base;

import org.trade.saturn.stark.core.api.InitGameCenter;

public class SDKContext {
    private static final SDKContext INSTANCE = new SDKContext();
    private String appAuthor;
    private String appNumber;
    private boolean adOpen;
    private InitGameCenter gameCenter;

    public static SDKContext getInstance() {
        return INSTANCE;
    }

    public String getAppAuthor() {
        return appAuthor;
    }

    public void setAppAuthor(String appAuthor) {
        this.appAuthor = appAuthor;
    }

    public String getAppNumber() {
        return appNumber;
    }

    public void setAppNumber(String appNumber) {
        this.appNumber = appNumber;
    }

    public boolean isAdOpen() {
        return adOpen;
    }

    public void setAdOpen(boolean adOpen) {
        this.adOpen = adOpen;
    }

    public InitGameCenter getGameCenter() {
        return gameCenter;
    }

    public void setGameCenter(InitGameCenter gameCenter) {
        this.gameCenter = gameCenter;
    }
}
