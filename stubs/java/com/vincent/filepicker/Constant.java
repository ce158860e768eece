// Stand-in for the unserved library MultiType-FilePicker (com.vincent.filepicker): the video
// picker's intent keys.
package com.vincent.filepicker;

public class Constant {
    public static final String MAX_NUMBER = "MaxNumber";
    public static final String RESULT_PICK_VIDEO = "ResultPickVideo";
}
