package com.drabevan.common.service;

public final class R {}
