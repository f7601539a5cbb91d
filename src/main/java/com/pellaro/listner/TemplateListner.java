package com.pellaro.listner;

/**
 * Click on a template (or a template product) at the given position.
 */
public interface TemplateListner {

    void OnClickTemplate(int id);
}
