// Stand-in for an option-wheel library's item interface (Android-PickerView IPickerViewData): an
// option that gives the text it is shown with in OptionsPicker.
package unnamed;

public interface PickerItem {
    String getPickerViewText();
}
