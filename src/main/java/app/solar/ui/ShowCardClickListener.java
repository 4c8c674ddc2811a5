/*
 * Click handler chosen by kind. Kind 0 makes a result card in a Solar_Result activity visible and
 * attaches the card animation to it. Any other kind starts a purchase in Support for its
 * SkuDetails payload. Both branches cast the payload, so its type must match the kind.
 */
package app.solar.ui;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.brareno.electricityinverter.R;
import com.brareno.electricityinverter.Requirment.Solar_Result;
import com.brareno.electricityinverter.Settings.Support;
import com.android.billingclient.api.SkuDetails;

public final class ShowCardClickListener
implements View.OnClickListener
{
	/**
	 * 0. Solar Result Card Click Listener
	 * otherwise. Dialogue Purchase Button Click Listener
	 */
	public final int kind;
	public final androidx.appcompat.app.AppCompatActivity owner;
	/**
	 * 0. The card for showing result data
	 * otherwise. The {@link SkuDetails} to purchase in {@link Support}
	 */
	public final Object payload;
	
	public ShowCardClickListener
	(
		final androidx.appcompat.app.AppCompatActivity owner,
		final Object payload,
		final int kind
	)
	{
		super();
		this.kind = kind;
		this.owner = owner;
		this.payload = payload;
	}
	
	@Override
	public final void onClick(View view) {
		Object result = this.payload;
		androidx.appcompat.app.AppCompatActivity owner = this.owner;
		switch (this.kind)
		{
		case 0:
		{
			Solar_Result activity = (Solar_Result) owner;
			LinearLayout card = (LinearLayout) result;
			// The card is made visible before the animation is attached to it.
			card.setVisibility(View.VISIBLE);
			// The animation is loaded once and kept on the activity. The following call sets that
			// same stored object on the card again.
			card.setAnimation(
				activity.animation = AnimationUtils
					.loadAnimation(activity, R.anim.card)
			);
			card.setAnimation(
				activity.animation
			);
			return;
		}
		default:
		{
			// Purchase branch: the payload must be the SkuDetails to buy.
			Support support = (Support) owner;
			SkuDetails details = (SkuDetails) result;
			support.launchPurchase(details);
			return;
		}
		}
	}
}
