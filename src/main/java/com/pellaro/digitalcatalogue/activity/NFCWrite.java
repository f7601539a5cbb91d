package com.pellaro.digitalcatalogue.activity;

/*
 * What a product NFC tag carries: the grid's "write to tag" (ProductViewPagerFragment) fills an
 * NFCDataBean, turns it into JSON and encodes it; the invoice screens read the same shape back
 * (cid, name, pid).
 */
public class NFCWrite {

    public static class NFCDataBean {
        private int cid;
        private String name;
        private int pid;

        public void setCid(int cid) {
            this.cid = cid;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }
    }
}
