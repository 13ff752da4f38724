package com.zentavex.study.model;

/**
 * The kind of teacher.
 */
public class TeacherType extends TextItem {
}
