// Stand-in for the NetworkBench APM agent: click tracing is accepted and dropped.
package com.networkbench.agent.impl.instrumentation;

import android.view.View;

public class NBSEventTrace {

    public static void onClickEvent(View view) {
    }
}
