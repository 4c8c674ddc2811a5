/*
 * Holds one public int field, globalValue, on an Application subclass.
 */
package com.brareno.electricityinverter;

import android.app.Application;

public class Global extends Application {

    public int globalValue;
}
