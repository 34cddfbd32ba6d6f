/*
 * Holds one question, its list of answer choices and the correct answer as text. Gson fills all
 * three, and they are only read back through getters.
 */
package com.zalnetia.profit.money.entitys;

import java.util.List;

/**
 * One multiple-choice question of the question_answer*.json assets.
 */
public class AnswerQuestionsBean {
    private String question;
    private List<String> anawerList;
    private String trueAnawer;

    public String getQuestion() {
        return question;
    }

    public List<String> getAnawerList() {
        return anawerList;
    }

    public String getTrueAnawer() {
        return trueAnawer;
    }
}
