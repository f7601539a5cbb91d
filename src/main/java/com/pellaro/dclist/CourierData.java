/*
 * Holds a pid and two integer lists, pdid and qtys. The setters store the caller's list references
 * directly, so later changes to those lists show through the getters, and nothing ties the two
 * lists' lengths together.
 */
package com.pellaro.dclist;

import java.util.ArrayList;

public class CourierData {
    private ArrayList<Integer> pdid;
    private ArrayList<Integer> qtys;
    private int pid;

    public ArrayList<Integer> getPdid() {
        return pdid;
    }

    public void setPdid(ArrayList<Integer> pdid) {
        this.pdid = pdid;
    }

    public ArrayList<Integer> getQtys() {
        return qtys;
    }

    public void setQtys(ArrayList<Integer> qtys) {
        this.qtys = qtys;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }
}
