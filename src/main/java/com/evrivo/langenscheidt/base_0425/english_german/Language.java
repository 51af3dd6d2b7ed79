/*
 * Lists the languages the app knows. Each has an English name, a four-letter code, a two-letter
 * ISO code, a native name and a key map string. The constructor packs the four-letter code into an
 * int. The from* lookups scan values() in declaration order and return English when nothing
 * matches. getKeyboardLayoutName sorts the languages into four layout names, which KeyboardManager
 * passes on to the input method.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

public enum Language {

    /**
     * Constructor arguments in order: English name, four-letter code, ISO code, native name, key
     * map. Many native names are empty, and the key map is null for ten languages, Japanese
     * through Vietnamese.
     */
    English("English", "engl", "en", "English", ".,-|abc|def|ghi|jkl|mno|pqrs|tuv|wxyz"), German(
            "German", "germ", "de", "Deutsch", ".-*?|abc\344|def|ghi|jkl|mno\366|pqrs\337|tuv\374|wxyz"), French(
            "French", "fren", "fr", "Fran\347ais",
            ".-*?|abc\340\342\346|def\350\351\352\353|ghi\356 \357|jkl|mno\361\364\u0153|pqrs|tuv\371\373\374|wxyz\377\347"), Spanish(
            "Spanish", "span", "es", "Espa\361ol", ".-*?|abc\341|def\351|ghi\355|jkl|mno\361\363|pqrs|tuv\372\374|wxyz"), Russian(
            "Russian", "russ", "ru", "\u0420\u0443\u0441\u0441\u043A\u0438\u0439",
            ".-*?|\u0430\u0431\u0432\u0433|\u0434\u0435\u0436\u0437|\u0438\u0439\u043A\u043B|\u043C\u043D\u043E\u043F|\u0440\u0441\u0442\u0443|\u0444\u0445\u0446\u0447|\u0448\u0449\u044A\u044B|\u044C\u044D\u044E\u044F"), Italian(
            "Italian", "ital", "it", "Italiano", ".-*?|abc\340|def\350\351|ghi\354\355\357|jkl|mno\362\363|pqrs|tuv\371\372|wxyz"), Dutch(
            "Dutch", "dutc", "nl", "", ".-*?|abc\340\341\342\344|def\350\351\352\353|ghi\354\355\357\356|jkl\362\363\364\366|mno|pqrs|tuv\371\372\373\374|wxyz"), Japanese(
            "Japanese", "japa", "ja", "", null), Croatian("Croatian", "croa", "hr", "",
            ".-*?|abc\u010D\u0107|def\u0111|ghi|jkl|mno|pqrs\u0161|tuv|wxyz\u017E"), Czech("Czech", "czec", "cs", "Cestina",
            ".-*?|abc\341\u010D|def\u010F\351\u011B|ghi\355|jkl|mno\u0148\363|pqrs\u0159\u0161|tuv\u0165\372\u016F|wxyz\375\u017E"), Estonian(
            "Estonian", "esto", "et", "", ".-*?|abc\344|def|ghi|jkl|mno\365\366|pqrs\u0161|tuv\374|wxyz\u017E"), Greek(
            "Greek", "gree", "el", "",
            ".-*?|\u03B1\u03B2\u03B3|\u03B4\u03B5\u03B6|\u03B7\u03B8\u03B9|\u03BA\u03BB\u03BC|\u03BD\u03BE\u03BF|\u03C0\u03C1\u03C3\u03C2|\u03C4\u03C5\u03C6|\u03C7\u03C8\u03C9"), Hungarian(
            "Hungarian", "hung", "hu", "", ".-*?|abc\341|def\351|ghi\355|jkl|mno\363\366\u0151|pqrs|tuv\372\374\u0171|wxyz"), Latin(
            "Latin", "lati", "la", "", ".,-|abc|def|ghi|jkl|mno|pqrs|tuv|wxyz"), Lithuanian("Lithuanian", "lith", "lt", "",
            ".-*?|abc\u0105\347|def\u0119\u0117|ghi\u012F|jkl|mno|pqrs\u0161|tuv\u0173\u016B|wxyz\u017E"), Polish("Polish", "poli",
            "pl", "Polski", ".-*?|aabcc|deef|ghi|jkll|mnnoo|pqrss|tuv|wxyzzz"), Portuguese("Portuguese", "port", "pt", "",
            ".-*?|abc\340\341\342\343\347|def\351\352|ghi\355|jkl|mno\363\364\365|pqrs|tuv\372\374|wxyz"), Romanian("Romanian", "roma",
            "ro", "", ".-*?|abc\u0103\342|def|ghi\356|jkl|mno|pqrs\u015F\u0163|tuv|wxyz"), Serbian("Serbian", "serb", "sr", "", null), Slovenian(
            "Slovenian", "slvn", "sl", "", ".-*?|abc\u0107\u010D|def\u0111|ghi|jkl|mno|pqrs\u0161|tuv|wxyz\u017E"), Swedish("Swedish",
            "swed", "sv", "", ".-*?|abc\344\345|def|ghi|jkl|mno\366|pqrs|tuv|wxyz"), Turkish("Turkish", "turk", "tr", "",
            ".-*?|abcc|def|gghi|jkl|mnoo|pqrss|tuuv|wxyz"), Ukrainian("Ukrainian", "ukra", "uk", "",
            ".-*?|\u0430\u0431\u0432\u0433\u0491|\u0434\u0435\u0454\u0436|\u0437\u0438\u0456\u0457|\u0439\u043A\u043B\u043C|\u043D\u043E\u043F\u0440|\u0441\u0442\u0443\u0444|\u0445\u0446\u0447\u0448|\u0449\u044E\u044F\u044C"), Bulgarian(
            "Bulgarian", "bulg", "bg", "",
            ".-*?|\u0430\u0431\u0432\u0433|\u0434\u0435\u0436\u0437|\u0438\u0439\u043A\u043B|\u043C\u043D\u043E\u043F|\u0440\u0441\u0442\u0443|\u0444\u0445\u0446\u0447|\u0448\u0449\u044A\u044B|\u044C\u044D\u044E\u044F"), Danish(
            "Danish", "dani", "da", "", ".-*?|abc\345\346|def|ghi|jkl|mno\370|pqrs|tuv|wxyz"), Norwegian("Norwegian", "norw", "no", "",
            null), Catalan("Catalan", "ctln", "ca", "", ".-*?|abc\341|def\351|ghi\355|jkl|mno\361\363|pqrs|tuv\372\374|wxyz"), Hebrew(
            "Hebrew", "hebr", "he", "",
            ".-*?|\u05D3\u05D4\u05D5|\u05D0\u05D1\u05D2|\u05DE\u05E0\u05DD\u05DF|\u05D9\u05DB\u05DC\u05DA|\u05D6\u05D7\u05D8|\u05E8\u05E9\u05EA|\u05E6\u05E7\u05E5|\u05E1\u05E2\u05E4\u05E3"), Arabic(
            "Arabic", "arab", "ar", "",
            ".-*?|\u062B\u0629\u062A\u0628|\u0621\u0626\u0624\u0649\u0622\u0625\u0623\u0627|\u0636\u0635\u0634\u0633|\u0632\u0631\u0630\u062F|\u062E\u062D\u062C|\u0649\u0648\u0647\u0646|\u0645\u0644\u0643\u0642\u0641|\u063A\u0639\u0638\u0637"), Chinese(
            "Chinese", "chin", "zh", "", null), Latvian("Latvian", "latv", "lv", "",
            ".-*?|abc\u0101\u010D|def\u0113|ghi\u0123\u012B|jkl\u0137\u013C|mno\u0146|pqrs\u0161|tuv\u016B|wxyz\u017E"), Slovak("Slovak",
            "slvk", "sk", "", null), Uzbek("Uzbek", "uzbe", "uz", "", null), Finnish("Finnish", "finn", "fi", "", null), Basque(
            "Basque", "basq", "eu", "", null), Korean("Korean", "kore", "ko", "", null), Vietnamese("Vietnamese", "viet", "vi", "", null);

    /**
     * Derived from fourLetterCode; every four-letter code here is distinct lowercase ASCII, so
     * each constant gets its own positive code.
     */
    private int code;
    private String englishName;
    private String fourLetterCode;
    private String isoCode;
    private String keyMap;
    private String nativeName;

    Language(String englishName, String fourLetterCode, String isoCode, String nativeName, String keyMap) {
        // Example: "germ" has the characters 0x67, 0x65, 0x72 and 0x6D, which pack to 0x6765726D.
        char[] chars = new char[4];
        // Needs at least four characters or getChars throws; every constant passes exactly four.
        fourLetterCode.getChars(0, 4, chars, 0);
        // packs the four characters of the code into one int, first character in the highest byte
        this.code = (chars[3] + (chars[2] << 8) + (chars[1] << 16) + (chars[0] << 24));
        this.englishName = englishName;
        this.fourLetterCode = fourLetterCode;
        this.isoCode = isoCode;
        this.nativeName = nativeName;
        this.keyMap = keyMap;
    }

    /**
     * Linear scan over the packed codes; an unmatched code, such as 0, returns English rather than
     * null.
     */
    public static Language fromCode(int code) {
        for (Language language : values()) {
            if (language.code == code) {
                return language;
            }
        }
        return English;
    }

    /**
     * The argument is the receiver of equals, so a null isoCode throws NullPointerException; an
     * unknown code returns English.
     */
    public static Language fromIsoCode(String isoCode) {
        for (Language language : values()) {
            if (isoCode.equals(language.isoCode)) {
                return language;
            }
        }
        return English;
    }

    /**
     * Case-sensitive match on the English name: "german" does not match German and returns
     * English, and a null name throws NullPointerException.
     */
    public static Language fromEnglishName(String name) {
        for (Language language : values()) {
            if (name.equals(language.englishName)) {
                return language;
            }
        }
        return English;
    }

    /**
     * Exact match on the four-letter code, so "GERM" returns English; a null code throws
     * NullPointerException.
     */
    public static Language fromFourLetterCode(String fourLetterCode) {
        for (Language language : values()) {
            if (fourLetterCode.equals(language.fourLetterCode)) {
                return language;
            }
        }
        return English;
    }

    /**
     * Upper-cases only the first letter, so "de" becomes "De"; every ISO code here has two
     * characters, so charAt(1) is always in range.
     */
    public final String getShortLabel() {
        char c = Character.toUpperCase(this.isoCode.charAt(0));
        return "" + c + this.isoCode.charAt(1);
    }

    public final String getIsoCode() {
        return isoCode;
    }

    public final String getFourLetterCode() {
        return fourLetterCode;
    }

    public final String getEnglishName() {
        return englishName;
    }

    public final int getCode() {
        return this.code;
    }

    /**
     * Cyrillic and Greek languages get their own layouts, a fixed group of ten languages gets
     * "qwerty", and all others, English included, get "default".
     */
    public final String getKeyboardLayoutName() {
        String str;
        switch (this) {
            case Russian:
            case Ukrainian:
            case Bulgarian:
                str = "cyrillic";
                break;
            case Greek:
                str = "greek";
                break;
            case Slovak:
            case Slovenian:
            case Romanian:
            case Croatian:
            case Czech:
            case Estonian:
            case Hungarian:
            case Lithuanian:
            case Polish:
            case Turkish:
                str = "qwerty";
                break;
            default:
                str = "default";
                break;
        }
        return str;
    }

}
