// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which the registries don't serve:
// under the chart, each labelled data set's color and label.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
