// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which the registries don't serve:
// the chart's description text; it has none unless given one, so it draws nothing here.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
