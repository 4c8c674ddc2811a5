/*
 * Click handler shared by two screens, with the branch chosen by kind. Kind 0 checks a panel
 * rating typed into an EditText and divides a wattage from the activity's intent by it to get a
 * panel count. It then saves settings to the activity's preferences and opens SollarPanelConnect
 * with the results as extras. Any other kind passes its SkuDetails payload to
 * Support.launchPurchase.
 */
package app.solar.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brareno.electricityinverter.R;
import com.brareno.electricityinverter.Requirment.Solar_Result;
import com.brareno.electricityinverter.Settings.Support;
import com.brareno.electricityinverter.SollarPanelConnect;
import com.android.billingclient.api.SkuDetails;

public final class InputClickListener
implements View.OnClickListener
{
	/**
	 * 0. Inputs button listener
	 * otherwise. Dialogue Purchase Button Click Listener
	 */
	public final int kind;
	public final androidx.appcompat.app.AppCompatActivity owner;
	/**
	 * 0. Electricity rating input text
	 * otherwise. The {@link SkuDetails} to purchase in {@link Support}
	 */
	public final Object payload;
	
	public InputClickListener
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
		//1. Ensures all input info is valid
		//2. Calculates solar panel count
		//3. Stores some data in shared preferences
		switch (this.kind)
		{
		case 0: {
			Solar_Result activity = (Solar_Result) owner;
			// Each branch casts both owner and payload, so their types must match the kind, or a
			// ClassCastException is thrown.
			EditText inputText = (EditText) result;
			{
				Intent intent = activity.getIntent();
				Bundle bundle = intent.getExtras();
				if (bundle != null) {
					bundle.getDouble("inverterVoltageKey");
				}
				//Ensures input is valid
				if (inputText.getText().toString().equals("0"))
				{
					// Only the exact text "0" is rejected here. Any other text goes on to
					// parseDouble below.
					String error = activity.getString(R.string.data);
					inputText.setError(error);
					inputText.requestFocus();
				} else
				{
					// This view's text must parse as an int, because it is read with
					// Integer.parseInt further down.
					TextView requiredVoltageView = activity.findViewById(
						R.id.requiredvoltage
					);
					// The rating is used as typed, so a fraction of a watt still gives a count.
					double panelWatt = Double.parseDouble(
						inputText.getText().toString()
					);
					// The total wattage comes from the sollarPannelKey int extra and is also kept
					// on the activity. Example: 1000 W needed with 300 W panels gives ceil(3.33) =
					// 4 panels.
					double solarInput = activity.solarPanelCount = bundle.getInt(
						"sollarPannelKey"
					);
					//calculates solar
					//panel count from
					//desired electricity input
					int panelCount = (int) Math.ceil(
						solarInput / panelWatt
					);
					//parses the parsed version
					//of the required voltage
					int requiredVoltage = Integer.parseInt(
						requiredVoltageView.getText()
						.toString()
					);
					Intent connectIntent = new Intent(
						activity,
						SollarPanelConnect.class
					);
					// The preference stores the total wattage under solarNokey, while the intent
					// extra with the same key carries the panel count.
					connectIntent.putExtra("solarNokey",panelCount);
					activity.preferencesEditor.putInt("solarNokey",activity.solarPanelCount);
					activity.preferencesEditor.apply();
					{
						int i;
						// The rating is truncated before it is sent, so 250.7 W goes out as 250.
						i = (int) panelWatt;
						connectIntent.putExtra("solarWattKey", i);
						connectIntent.putExtra("VoltageKey",requiredVoltage);
						connectIntent.putExtra("mpptwatage", activity.inverterSize);
						double charger = Double.parseDouble(
							activity.chargerText.getText()
							.toString()
						);
						connectIntent.putExtra("ChargeController", charger);
						activity.preferencesEditor.putInt("SolarConnect", 1);
						activity.preferencesEditor.apply();
					}
					// inverterType 1 stores pwmOrMppt as 2. Any other type adds the mppttvoltage
					// extra and stores pwmOrMppt as 1.
					if (activity.inverterType == 1)
					{
						activity.preferencesEditor.putInt("pwmOrMppt",2);
						activity.preferencesEditor.apply();
					} else
					{
						// A voltage that does not parse only marks the field with an error. The
						// activity still starts, just without the mppttvoltage extra.
						try {
							connectIntent.putExtra("mppttvoltage",Float.parseFloat(activity.totalVoltageEdit.getText().toString()));
	                    } catch (Exception e) {
							String errorMessage = activity.getString(
								R.string.data
							);
							activity.totalVoltageEdit.setError(
								errorMessage
							);
	                    }
						activity.preferencesEditor.putInt("pwmOrMppt",1);
						activity.preferencesEditor.apply();
					}
					activity.startActivity(connectIntent);
				}
			}
			return;
		}
		default:
		{
			// Purchase branch: the payload is the product passed to the support screen's purchase
			// flow.
			Support support = (Support) owner;
			SkuDetails details = (SkuDetails) result;
			support.launchPurchase(details);
			return;
		}
		}
	}
}
