package app.settings.ui;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import bc.x;

import com.brareno.electricityinverter.Settings.Support;
import com.brareno.electricityinverter.Settings.SupportList;
import com.android.billingclient.api.Purchase;

import java.util.Map;
import java.util.Set;

import l4.u_2;

import ld.q_2;
import ld.s_2;

import pb.a0_2;
import pb.c0_2;
import pb.o0_2;
import pb.s0_2;

import s4.p_2;

/**
 * Callback shared by several callers; the continuation handler is chosen by kind.
 */
public final class PurchaseCallback implements t4.b_2.a_2, z9.c_2, ed.c_2, b7.a_2 {
    public final int kind;
    public final Object target;
    public final Object extra;

    public PurchaseCallback(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }


    public final void a(t2.e_2 result) {
        Support support = (Support) this.target;
        Purchase purchase = (Purchase) this.extra;
        int defaultValue = Support.defaultValue;
        support.getClass();
        if (result.a == 0) {
            Log.d("SupportActivity", (String)(purchase.a().get(0) + " sku"));
            if (!((String)purchase.a().get(0)).equals("top716686121dollar") && !((String)purchase.a().get(0)).equals("100dollarsdonation") && !((String)purchase.a().get(0)).equals("10dollarsdonation")) {
                return;
            }
        } else if (!((String)purchase.a().get(0)).equals("5dollarsdonation")) {
            return;
        }

        Intent intent = new Intent((Context)support, SupportList.class);
        support.editor.putInt("showEditTextsinSupportList", 1);
        support.editor.apply();
        support.startActivity(intent);
    }

    @Override
    public final Object apply(Object value) {
        c0_2 controller = (c0_2) this.target;
        String trigger = (String) this.extra;
        ic.b_2 response = (ic.b_2) value;
        zc.h_2 result;
        if (!response.F() && trigger.equals("ON_FOREGROUND")) {
            s0_2 store = controller.h;
            tb.m_2 rateLimit = controller.i;
            q_2 stored = store.a();
            ld.m_2 emptyFallback = zc.h_2.c(o0_2.D());
            s_2 withFallback = new s_2<>(stored, emptyFallback);
            r4.j_2 firstMapper = new r4.j_2(store, rateLimit);
            ld.n_2 mapped = new ld.n_2<>(withFallback, firstMapper);
            p_2 secondMapper = new p_2(store, rateLimit);
            ld.e_2 combined = new ld.e_2<>(mapped, secondMapper);
            ld.l_2 converted = new ld.l_2<>(combined);
            a0_2 check = new a0_2(0);
            nd.b_2 checked = new nd.b_2<>(converted, check);
            Boolean defaultResult = Boolean.FALSE;
            if (defaultResult == null) {
                throw new NullPointerException("value is null");
            }
            nd.c_2 defaultSource = new nd.c_2<>(defaultResult);
            gd.a_2.g_2 defaultSupplier = new gd.a_2.g_2<>(defaultSource);
            nd.d_2 withDefault = new nd.d_2<>(checked, defaultSupplier);
            ma.a_2 condition = new ma.a_2(6);
            ld.f_2 filtered = new ld.f_2<>(withDefault, condition);
            o0.c_2 toResponse = new o0.c_2(6, response);
            result = new ld.n_2<>(filtered, toResponse);
        } else {
            result = zc.h_2.c(response);
        }
        return result;
    }

    @Override
    public final Object e() {
        r4.n_2 store = (r4.n_2) this.target;
        Map counts = (Map) this.extra;
        store.getClass();
        for (Map.Entry entry : (Set<Map.Entry>) counts.entrySet()) {
            store.i.a(((Integer) entry.getValue()).intValue(), o4.c_2.a_2.INVALID_PAYLOD, (String) entry.getKey());
        }
        return null;
    }

    @Override
    public final Object k(b7.i_2 task) {
        switch (kind) {
            case 4: {
                Context context = (Context) this.target;
                Intent intent = (Intent) this.extra;
                // Reading the field makes sure bc.m_2 is initialized.
                Object lock = bc.m_2.c;
                return c6.h_2.b() && ((Integer) task.l()).intValue() == 402
                        ? bc.m_2.a(context, intent).g(new bc.l_2(0), new u_2(10)) : task;
            }
            default: {
                x deduplicator = (x) this.target;
                String key = (String) this.extra;
                synchronized (deduplicator) {
                    deduplicator.b.remove(key);
                    return task;
                }
            }
        }
    }

}
