package com.jalrotro.aibei.ui.lend.bean;

/**
 * The promotion popup of the main screen; shown when showActivityPop is true and the window is of
 * type 1.
 */
public class SystemPopBean {
    private boolean showActivityPop;
    private MessageWindowBean messageWindow;

    public boolean showActivityPop() {
        return showActivityPop;
    }

    public MessageWindowBean getMessageWindow() {
        return messageWindow;
    }

    public static class MessageWindowBean {
        private String avatar;
        private String link;
        private int type;

        public String getAvatar() {
            return avatar;
        }

        public String getLink() {
            return link;
        }

        public int getType() {
            return type;
        }
    }
}
