package app.settings.ui;

import android.util.Log;
import android.widget.Toast;

import app.jalnonia.BookModule;

import com.brareno.electricityinverter.R;
import com.brareno.electricityinverter.Settings.Support;
import com.brareno.electricityinverter.Settings.SupportList;
import com.brareno.electricityinverter.JalnoNia.Signup;
import com.brareno.electricityinverter.JalnoNia.JalnoNia;
import com.android.billingclient.api.Purchase;

import g1.p_2;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import pb.f0_2;

import ta.q_2;
import ta.r_2;

/**
 * Callback shared by several screens; the failure handler is chosen by kind.
 */
public final class MultiCallback implements t2.g_2, b7.e_2, b7.d_2, ed.a_2 {
    public final int kind;
    public final Object target;

    public MultiCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void a(t2.e_2 result, List purchases) {
        Support support = (Support) this.target;
        int defaultValue = Support.defaultValue;
        support.getClass();
        if (result.a == 0) {
            for (Purchase purchase : (List<Purchase>) purchases) {
                // Raw state 4 maps to pending (2); every other state counts as purchased (1).
                int purchaseState = purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2;
                if (purchaseState == 1 && !purchase.c.optBoolean("acknowledged", true)) {
                    support.handlePurchase(purchase);
                }
            }
        }

    }

    @Override
    public final void n(b7.i_2 task) {
        JalnoNia jalnoNia = (JalnoNia) this.target;
        jalnoNia.tweets.clear();
        if (task.p()) {
            Iterator<q_2> it = ((r_2) task.l()).iterator();
            while (it.hasNext()) {
                q_2 queryDocumentSnapshot = it.next();
                String userId = (String) queryDocumentSnapshot.b().get("User_Id");
                String userName = (String) queryDocumentSnapshot.b().get("UserName");
                String tweetName = (String) queryDocumentSnapshot.b().get("TweetName");
                String date = (String) queryDocumentSnapshot.b().get("Date");
                String time = (String) queryDocumentSnapshot.b().get("Time");
                String like = (String) queryDocumentSnapshot.b().get("Like");
                long dislikeValue = (Long) queryDocumentSnapshot.b().get("Dislike");
                int dislike = (int) dislikeValue;
                if (dislikeValue != dislike) {
                    throw new ArithmeticException();
                }
                String documentId = queryDocumentSnapshot.b.t.k();
                long pkValue = (Long) queryDocumentSnapshot.b().get("Pk");
                int pk = (int) pkValue;
                if (pkValue != pk) {
                    throw new ArithmeticException();
                }
                jalnoNia.tweets.add(new BookModule(userId, userName, tweetName, date, time, like, dislike, documentId, pk));
            }
            jalnoNia.adapter.a.b();
            return;
        }
    }

    @Override
    public final void r(Exception e) {
        switch (kind) {
            case 1: {
                SupportList supportList = (SupportList) this.target;
                int defaultValue = SupportList.defaultValue;
                supportList.getClass();
                Toast.makeText(supportList, R.string.rr, 0).show();
                return;
            }
            default: {
                Signup signup = (Signup) this.target;
                int requestCode = Signup.requestCode;
                signup.getClass();
                Toast.makeText(signup, e.getMessage(), 1).show();
                signup.progressBar.setVisibility(8);
                signup.nameInput.setEnabled(true);
                signup.emailInput.setEnabled(true);
                signup.passwordInput.setEnabled(true);
                signup.confirmPasswordInput.setEnabled(true);
                signup.signupButton.setEnabled(true);
            }
        }
    }

    @Override
    public final void run() {
        pb.q_2 display = (pb.q_2) this.target;
        f0_2 impressionLogger = display.f;
        tb.h_2 message = display.h;
        if (!message.b.u) {
            impressionLogger.c.getId().e(new r4.j_2(impressionLogger, message));
            // The impression counts as a conversion only when the message has no action URL.
            boolean countsAsConversion = false;
            checkAction: {
                tb.a_2 action;
                switch (message.a) {
                    case CARD: {
                        tb.e_2 cardMessage = (tb.e_2) message;
                        tb.a_2 primaryAction = cardMessage.g;
                        String primaryUrl;
                        boolean hasPrimary = primaryAction != null
                                && (primaryUrl = primaryAction.a) != null && !primaryUrl.isEmpty();
                        tb.a_2 secondaryAction = cardMessage.h;
                        String secondaryUrl;
                        boolean hasSecondary = secondaryAction != null
                                && (secondaryUrl = secondaryAction.a) != null && !secondaryUrl.isEmpty();
                        if (!hasPrimary && !hasSecondary) {
                            countsAsConversion = true;
                        }
                        break checkAction;
                    }
                    case MODAL:
                        action = ((tb.i_2) message).g;
                        break;
                    case BANNER:
                        action = ((tb.c_2) message).g;
                        break;
                    case IMAGE_ONLY:
                        action = ((tb.g_2) message).e;
                        break;
                    default: {
                        Log.e("FIAM.Headless", "Unable to determine if impression should be counted as conversion.");
                        break checkAction;
                    }
                }
                if (action != null) {
                    String actionUrl = action.a;
                    if (actionUrl != null && !actionUrl.isEmpty()) {
                        countsAsConversion = true;
                    }
                }
                countsAsConversion ^= true;
            }
            impressionLogger.b(message, "fiam_impression", countsAsConversion);
        }
        for (pb.m_2.f_2 listener : (Collection<pb.m_2.f_2>) impressionLogger.f.d.values()) {
            ThreadPoolExecutor executor = pb.m_2.f;
            executor.execute(new p_2(6, listener, message));
        }
    }
}
