package com.zalnetia.profit.money.entitys;

import java.util.List;

/**
 * Word list of the spelling game, read from the words*.json assets.
 */
public class QuestionBean {
    private List<String> questions;

    public List<String> getQuestions() {
        return questions;
    }
}
