package callbacks;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.brareno.electricityinverter.Settings.Support;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * Reward listener of the rewarded ad on Support: a watched ad adds one credit to "rewardedAd",
 * which Support.decrementRewardedAds spends, and the count on screen is refreshed.
 */
public final class SupportRewardListener implements OnUserEarnedRewardListener {
    public final int kind;
    public final Support support;

    public SupportRewardListener(int kind, Support support) {
        this.kind = kind;
        this.support = support;
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(support);
        SharedPreferences.Editor editor = preferences.edit();
        // A missing key counts as 0, so the first reward stores 1.
        editor.putInt("rewardedAd", preferences.getInt("rewardedAd", 0) + 1);
        // apply writes to disk later but updates the in-memory value at once, so showRewardedCount
        // below already reads the new count.
        editor.apply();
        support.showRewardedCount(support);
    }
}
