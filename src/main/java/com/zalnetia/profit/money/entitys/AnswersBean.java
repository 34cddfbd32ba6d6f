package com.zalnetia.profit.money.entitys;

import android.widget.RelativeLayout;

/**
 * One letter button of the spelling game and whether it has been tapped.
 */
public class AnswersBean {
    private RelativeLayout relativeLayout;
    private boolean click;

    public AnswersBean(RelativeLayout relativeLayout, boolean click) {
        this.relativeLayout = relativeLayout;
        this.click = click;
    }

    public RelativeLayout getRelativeLayout() {
        return relativeLayout;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }
}
