/*
 * Wraps a list of AnswerQuestionsBean items; with no constructor, questions stays null until
 * setQuestions is called.
 */
package com.zalnetia.profit.money.entitys;

import java.util.List;

public class QuestionBean02 {
    private List<AnswerQuestionsBean> questions;

    public List<AnswerQuestionsBean> getQuestions() {
        return questions;
    }

    public void setQuestions(List<AnswerQuestionsBean> questions) {
        this.questions = questions;
    }
}
