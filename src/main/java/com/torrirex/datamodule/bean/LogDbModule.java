package com.torrirex.datamodule.bean;

import io.realm.annotations.RealmModule;

/**
 * 日志配置文件
 */
@RealmModule(library = true, classes = {DbOptLogs.class})
public class LogDbModule
{
	
}
