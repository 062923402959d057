// Stand-in for the ad SDK's game center.
package org.trade.saturn.stark.core.api;

public interface InitGameCenter {
    String getGameCenterProvider();
}
