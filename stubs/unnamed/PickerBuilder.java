// Stand-in for an option-wheel library's builder (Android-PickerView OptionsPickerBuilder): takes
// the texts, sizes and colours of an OptionsPicker and builds it.
package unnamed;

import android.content.Context;
import android.graphics.Color;

public class PickerBuilder {
    final Context context;
    final OnOptionSelectListener listener;
    String submitText = "OK";
    String cancelText = "Cancel";
    String titleText = "";
    int subCalSize = 17;
    int titleSize = 18;
    int contentTextSize = 18;
    int titleColor = Color.BLACK;
    int submitColor = Color.BLUE;
    int cancelColor = Color.BLUE;
    int titleBgColor = Color.WHITE;
    int bgColor = Color.WHITE;
    int selectOption;
    boolean outSideCancelable = true;

    public PickerBuilder(Context context, OnOptionSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public PickerBuilder setSubmitText(String text) {
        submitText = text;
        return this;
    }

    public PickerBuilder setCancelText(String text) {
        cancelText = text;
        return this;
    }

    public PickerBuilder setTitleText(String text) {
        titleText = text;
        return this;
    }

    /**
     * Text size of the submit and cancel buttons, in sp.
     */
    public PickerBuilder setSubCalSize(int size) {
        subCalSize = size;
        return this;
    }

    public PickerBuilder setTitleSize(int size) {
        titleSize = size;
        return this;
    }

    public PickerBuilder setContentTextSize(int size) {
        contentTextSize = size;
        return this;
    }

    public PickerBuilder setTitleColor(int color) {
        titleColor = color;
        return this;
    }

    public PickerBuilder setSubmitColor(int color) {
        submitColor = color;
        return this;
    }

    public PickerBuilder setCancelColor(int color) {
        cancelColor = color;
        return this;
    }

    public PickerBuilder setTitleBgColor(int color) {
        titleBgColor = color;
        return this;
    }

    public PickerBuilder setBgColor(int color) {
        bgColor = color;
        return this;
    }

    /**
     * Index of the option chosen when the picker opens.
     */
    public PickerBuilder setSelectOptions(int option) {
        selectOption = option;
        return this;
    }

    /**
     * Resets linked lower wheels when an upper one changes; the picker here has one list, so
     * there is nothing to reset.
     */
    public PickerBuilder setRestoreItem(boolean restoreItem) {
        return this;
    }

    /**
     * Whether a tap outside the picker (or back) cancels it.
     */
    public PickerBuilder setOutSideCancelable(boolean cancelable) {
        outSideCancelable = cancelable;
        return this;
    }

    public OptionsPicker build() {
        return new OptionsPicker(this);
    }
}
