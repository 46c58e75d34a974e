package com.jalrotro.aibei.ui.lend.bean;

import java.util.List;

/**
 * Filter choices of the product list: the money range and the attributes "tagSorts" and
 * "deadlineSorts" with their values.
 */
public class FilterBean {
    private int min;
    private int max;
    private List<AttributeBean> attribute;

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    public List<AttributeBean> getAttribute() {
        return attribute;
    }

    public static class AttributeBean {
        private String key;
        private String desc;
        private List<ValueBean> value;

        public String getKey() {
            return key;
        }

        public String getDesc() {
            return desc;
        }

        public List<ValueBean> getValue() {
            return value;
        }

        /**
         * A choice; code "complex" stands for all tags and "all" for all deadlines. select is
         * the choice state of the filter panel, not sent by the server.
         */
        public static class ValueBean {
            private String code;
            private String name;
            private boolean select;

            public String getCode() {
                return code;
            }

            public String getName() {
                return name;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public boolean isTagCodeAll() {
                return "complex".equals(code);
            }

            public boolean isDeadLineCodeAll() {
                return "all".equals(code);
            }

            public boolean isCodeAll() {
                return isTagCodeAll() || isDeadLineCodeAll();
            }
        }
    }
}
