package com.obverix.http;

/**
 * 在自己的线程上执行的请求，start() 开始
 */
public abstract class ApiAsyncTask extends Thread {
}
