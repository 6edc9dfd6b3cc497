/*
 * Room entity for table search_log_info: a creation timestamp and a body string, with id generated
 * on insert when left null.
 */
package com.jallenia.screen.db

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "search_log_info")
data class SearchLogBean(
        @PrimaryKey(autoGenerate = true) var id: Long? = null,//id 自增
        var date: Long,//数据创建时间 时间戳
        var body : String, //具体数据
    ) {
        /**
         * Room neither stores nor reads this field, so it defaults to empty after every query.
         */
        @Ignore
        var searchStr: String = ""
    }
