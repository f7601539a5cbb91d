/*
 * Scores how well a fixed search term appears in two strings, checking for a case-insensitive
 * substring, prefix and whole-word match; the term is trimmed and quoted so regex characters stay
 * literal.
 */
package com.ralrolor.hotline.common;

import java.util.regex.Pattern;

public class TextMatcher {

    Pattern containsPattern;
    Pattern prefixPattern;
    Pattern wordPattern;

    public TextMatcher(String pattern){
        containsPattern = Pattern.compile("(?:"+Pattern.quote(pattern.trim())+")", Pattern.CASE_INSENSITIVE);
        prefixPattern = Pattern.compile("^"+Pattern.quote(pattern.trim()), Pattern.CASE_INSENSITIVE);
        wordPattern = Pattern.compile("\\b(?:"+Pattern.quote(pattern.trim())+")\\b", Pattern.CASE_INSENSITIVE);
    }

    // Matches in ta weigh twice as much as matches in tb
    public int score(String ta, String tb){
        int a = 0, b = 0;
        if(containsPattern.matcher(tb).find()){
            a++;
        }
        if(containsPattern.matcher(ta).find()){
            b+=2;
        }

        if(prefixPattern.matcher(tb).find()){
            a+=1;
        }
        if(prefixPattern.matcher(ta).find()){
            b+=2;
        }

        if(wordPattern.matcher(tb).find()){
            a+=1;
        }
        if(wordPattern.matcher(ta).find()){
            b+=2;
        }

        // Each string passes up to three checks; for example, term red with ta Red car and tb
        // bored gives a=1 and b=6, so 7 of a possible 9.
        return a + b;
    }
}
