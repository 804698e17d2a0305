package com.belvivia.lision.glide;

import android.content.Context;

import com.a.a.d.a_2;
import com.a.a.d.b.a.i;
import com.a.a.d.b.b.l;
import com.a.a.d.b.b.n;
import com.a.a.d.b.b.p;
import com.a.a.d.b.b.s;
import com.a.a.f.a;
import com.a.a.h_2;
import com.a.a.i_2;

public class Module implements a {

    int diskCacheSize = 1024 * 1024 * 50; //50M
    int memoryCacheSize = (int)Runtime.getRuntime().maxMemory() / 8;

    @Override
    public void a(Context context, h_2 h) {

    }

    @Override
    public void a(Context context, i_2 builder) {
        //磁盘缓存
        builder.a(new n(context, "glide", diskCacheSize));
        builder.a(new l(context, "glide", diskCacheSize));

        new s(context);
        //内存缓存
        builder.a(new p(memoryCacheSize));
        builder.a(new i(memoryCacheSize));
        //设置全局默认编码方式
        builder.a(a_2.PREFER_RGB_565);
    }
}
