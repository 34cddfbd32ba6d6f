// Stand-in for an option-wheel library's picker (Android-PickerView OptionsPickerView): a plain
// dialog with a single-choice list of the options; the submit button reports the chosen one to the
// OnOptionSelectListener, cancel closes it.
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the options as a single-choice list in an AlertDialog rather than the library's scrolling
 * wheels. The index changes on each tap but reaches the listener only when submit is pressed, with
 * the second and third indexes always 0.
 */
public class OptionsPicker {
    private final PickerBuilder builder;
    private final List<String> labels = new ArrayList<>();
    private int checked;

    OptionsPicker(PickerBuilder builder) {
        this.builder = builder;
        this.checked = builder.selectOption;
    }

    public void setPicker(List<? extends PickerItem> items) {
        labels.clear();
        if (items != null) {
            for (PickerItem item : items) {
                labels.add(item.getPickerViewText());
            }
        }
        if (checked < 0 || checked >= labels.size()) {
            checked = 0;
        }
    }

    public void show() {
        TextView title = new TextView(builder.context);
        int padding = (int) (16 * builder.context.getResources().getDisplayMetrics().density);
        title.setPadding(padding, padding, padding, padding);
        title.setText(builder.titleText);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.titleSize);
        title.setTextColor(builder.titleColor);
        title.setBackgroundColor(builder.titleBgColor);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(builder.context,
                android.R.layout.simple_list_item_single_choice, labels) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.contentTextSize);
                return view;
            }
        };

        final AlertDialog dialog = new AlertDialog.Builder(builder.context)
                .setCustomTitle(title)
                .setSingleChoiceItems(adapter, labels.isEmpty() ? -1 : checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        checked = which;
                    }
                })
                .setPositiveButton(builder.submitText, null)
                .setNegativeButton(builder.cancelText, null)
                .create();
        dialog.setCancelable(builder.outSideCancelable);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        dialog.show();

        dialog.getListView().setBackgroundColor(builder.bgColor);
        final Button submit = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button cancel = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        submit.setTextColor(builder.submitColor);
        submit.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.subCalSize);
        cancel.setTextColor(builder.cancelColor);
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.subCalSize);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (builder.listener != null && !labels.isEmpty()) {
                    builder.listener.onOptionsSelect(checked, 0, 0, v);
                }
            }
        });
    }
}
