/*
 * Holds three public constant arrays of attribute resource ids, of five, six and six entries, for
 * other code to index by position.
 */
package com.jallenia.screen;

public final class R$styleable {
    public static final int[] attrIdsFirst = {2130903576, 2130903577, 2130903578, 2130903579, 2130903580};
    public static final int[] attrIdsSecond = {2130904891, 2130904892, 2130904893, 2130904894, 2130904895, 2130904896};
    public static final int[] attrIdsThird = {2130903932, 2130903933, 2130903934, 2130903935, 2130904033, 2130904996};
}
