package stark.common.basic.event;

import android.app.Activity;

import stark.common.basic.view.container.StkEvent1Container;

/**
 * Stand-in for the ad and statistics service: shows no ad, remembers what it was sent and runs the
 * page callback at once.
 */
public class EventStatProxy {
    private static final EventStatProxy INSTANCE = new EventStatProxy();

    public StkEvent1Container lastContainer;

    public int lastPageType = -1;

    public static EventStatProxy getInstance() {
        return INSTANCE;
    }

    public void statEvent1(Activity activity, StkEvent1Container container) {
        lastContainer = container;
    }

    public void statPage(Activity activity, int pageType, Runnable callback) {
        lastPageType = pageType;
        callback.run();
    }
}
