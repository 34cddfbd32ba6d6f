/*
 * Pairs a text string with an isSel flag; both come from the constructor, and setSel can change
 * the flag afterwards without touching the text.
 */
package com.zalnetia.profit.money.entitys;

public class QuestionWordBean {
    private String text;
    private boolean isSel;

    public QuestionWordBean(String text, boolean isSel) {
        this.text = text;
        this.isSel = isSel;
    }

    public String getText() {
        return text;
    }

    public boolean isSel() {
        return isSel;
    }

    public void setSel(boolean sel) {
        isSel = sel;
    }

    public void setText(String text) {
        this.text = text;
    }
}
