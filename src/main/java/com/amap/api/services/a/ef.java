/*
 * Wraps a subclass's a() in a final run() that calls listener d's a before the work and b after
 * it, reading d afresh each time. An interrupt seen before or after a() ends the run early, so b
 * is skipped; any throwable is logged, never rethrown.
 */
package com.amap.api.services.a;

/**
 * 线程执行的任务
 */
public abstract class ef implements  Runnable{

    a_2 d;

    public abstract void a();
    @Override
    public final void run(){
        try{
            a_2 startListener = d;
            if(startListener != null){
                startListener.a(this);
            }
            if(Thread.interrupted()){
                return;
            }
            a();
            if(Thread.interrupted()){
                return;
            }
            a_2 endListener = d;
            if(endListener != null){
                endListener.b(this);
            }
        }catch(Throwable e){
            cl.c(e,"ThreadTask", "run");
            e.printStackTrace();
        }
    }


    /**
     * 任务开始和结束时的回调接口
     */
    interface a_2 {
        /**
         * 任务开始时的回调方法
         */
        void a(ef task);

        /**
         * 任务结束的回调
         */
        void b(ef task);
    }


}
