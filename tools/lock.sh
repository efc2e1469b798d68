#!/bin/bash
# one-off: regenerate the flat dependency list (paste output into pom.xml)
cd "$(dirname "$0")" && python3 lockdeps.py \
 main:androidx.appcompat:appcompat:1.6.1 main:com.google.android.material:material:1.9.0 main:androidx.fragment:fragment-ktx:1.8.5 \
 main:androidx.compose.ui:ui-android:1.7.6 main:androidx.compose.foundation:foundation-android:1.7.6 main:androidx.compose.animation:animation-android:1.7.6 \
 main:androidx.compose.material:material-ripple-android:1.7.6 main:androidx.compose.material3:material3-android:1.3.1 \
 main:androidx.room:room-runtime:2.6.1 main:androidx.room:room-ktx:2.6.1 main:com.bluelinelabs:conductor:3.2.0 main:com.google.dagger:dagger-android:2.52 main:com.google.dagger:dagger:2.52 main:com.google.dagger:hilt-android:2.52 \
 main:org.jetbrains.kotlin:kotlin-stdlib:2.1.20 main:org.jetbrains.kotlin:kotlin-parcelize-runtime:2.1.20 \
 main:androidx.lifecycle:lifecycle-runtime-android:2.8.7 main:androidx.lifecycle:lifecycle-viewmodel-savedstate:2.8.7 main:androidx.lifecycle:lifecycle-process:2.8.7 main:androidx.lifecycle:lifecycle-runtime-compose-android:2.8.7 \
 main:androidx.lifecycle:lifecycle-livedata-ktx:2.8.7 main:androidx.lifecycle:lifecycle-reactivestreams:2.8.7 main:androidx.lifecycle:lifecycle-viewmodel-ktx:2.8.7 \
 main:androidx.collection:collection-jvm:1.4.4 main:androidx.databinding:viewbinding:8.5.2 \
 main:androidx.recyclerview:recyclerview:1.3.2 main:androidx.constraintlayout:constraintlayout:2.0.1 main:androidx.cardview:cardview:1.0.0 \
 main:androidx.viewpager2:viewpager2:1.0.0 main:androidx.swiperefreshlayout:swiperefreshlayout:1.1.0 main:androidx.transition:transition:1.4.1 \
 main:androidx.work:work-runtime:2.9.1 main:com.google.android.gms:play-services-maps:19.0.0 main:com.google.android.gms:play-services-location:21.3.0 \
 main:com.google.android.gms:play-services-base:18.5.0 main:com.mapbox.mapboxsdk:mapbox-sdk-geojson:5.8.0 main:com.tbuonomo:dotsindicator:4.2 main:com.caverock:androidsvg-aar:1.4 \
 main:io.reactivex.rxjava2:rxjava:2.2.21 main:io.reactivex.rxjava2:rxandroid:2.1.1 main:com.jakewharton.rxbinding2:rxbinding:2.2.0 \
 main:com.squareup.retrofit2:retrofit:2.11.0 main:com.squareup.retrofit2:converter-gson:2.11.0 main:com.squareup.retrofit2:adapter-rxjava2:2.11.0 \
 main:com.squareup.okhttp3:okhttp:4.12.0 main:com.squareup.okhttp3:logging-interceptor:4.12.0 main:org.threeten:threetenbp:1.6.8 main:com.jakewharton.threetenabp:threetenabp:1.4.6 \
 main:com.googlecode.libphonenumber:libphonenumber:8.13.50 main:com.google.zxing:core:3.5.3 main:com.jakewharton.timber:timber:5.0.1 \
 main:com.google.android.play:review:2.0.1 main:org.jetbrains.kotlinx:kotlinx-coroutines-play-services:1.7.3 main:com.google.guava:guava:33.3.1-android \
 test:androidx.test:core:1.6.1 test:androidx.test.ext:junit:1.2.1
