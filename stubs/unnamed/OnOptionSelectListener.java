// Stand-in for an option-wheel library's select listener (Android-PickerView
// OnOptionsSelectListener): told which option OptionsPicker's user confirmed.
package unnamed;

import android.view.View;

public interface OnOptionSelectListener {
    /**
     * options1 is the chosen index in the list; the list has one level, so options2 and options3
     * are 0.
     */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
