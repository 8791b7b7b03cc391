/*
 * Stand-in for the ad network's MasAdView (an ad service, not rebuilt here): a plain, empty View
 * that takes the ad unit id and a start call and shows no ads.
 */
package mediba.ad.sdk.android.openx;

import android.content.Context;
import android.view.View;

public class MasAdView extends View {
    private String auid;

    public MasAdView(Context context) {
        super(context);
    }

    public void setAuid(String auid) {
        this.auid = auid;
    }

    public void start() {
    }
}
