package com.jalrotro.aibei.packing.vo;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.io.Serializable;
import java.util.Locale;

/**
 * One contact, local or from the server. Only contactName and contactPhone go to JSON; pinyin
 * and firstLetter are transient and are set by initPinyinAndFirstLetter before sorting.
 */
public class ContactVo implements Serializable, Comparable<ContactVo> {
    private static final HanyuPinyinOutputFormat PINYIN_FORMAT = new HanyuPinyinOutputFormat();

    static {
        PINYIN_FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        PINYIN_FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        PINYIN_FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    private String contactName;
    private String contactPhone;
    /**
     * The name with each Chinese character written in upper-case pinyin, e.g. 张三 → ZHANGSAN.
     */
    private transient String pinyin;
    /**
     * "A" to "Z", or "#" when the name does not start with a letter.
     */
    private transient String firstLetter;

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    /**
     * A null name counts as empty and gets "#".
     */
    public void initPinyinAndFirstLetter(String name) {
        try {
            pinyin = PinyinHelper.toHanYuPinyinString(name == null ? "" : name, PINYIN_FORMAT, "", true)
                    .toUpperCase(Locale.ENGLISH);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // Cannot happen: the format above is a valid combination.
            throw new IllegalStateException(e);
        }
        char first = pinyin.isEmpty() ? '#' : pinyin.charAt(0);
        firstLetter = first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }

    /**
     * By first letter, with "#" after "Z", then by pinyin.
     */
    @Override
    public int compareTo(ContactVo other) {
        if (!firstLetter.equals(other.firstLetter)) {
            if ("#".equals(firstLetter)) {
                return 1;
            }
            if ("#".equals(other.firstLetter)) {
                return -1;
            }
            return firstLetter.compareTo(other.firstLetter);
        }
        return pinyin.compareTo(other.pinyin);
    }

    /**
     * The header row placed before the contacts of one first letter.
     */
    public static class StickyContact extends ContactVo {
        public StickyContact(String firstLetter) {
            super.firstLetter = firstLetter;
        }
    }
}
