package com.prirero.android.models;

public class SpotManRowNavDoc {
}
