/*
 * Swaps the main screen's content when a bottom tab is chosen. In one transaction, the fragment
 * now in R.id.content is detached, and the chosen tab's fragment is either attached or, on first
 * use, created and added. Tab fragments are cached in owner.tabs, keyed by the checked button id
 * as text, and owner.currentTab tracks the one shown. Detached fragments keep their instance, so
 * switching back reuses them instead of building new ones.
 */
package com.dalnoto.szgjj;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import java.util.Locale;

class MainTabChangeListener implements OnCheckedChangeListener {
    final MainActivity owner;

    MainTabChangeListener(MainActivity owner)                               //构造函数
    {
    	this.owner = owner;
    }

    @Override
    public void onCheckedChanged(RadioGroup arg0, int newId)                    //重写OnCheckedChangeListener的onCheckedChanged事件
    {                                                                     //arg0:RadioGroup对象；newId:新选项的ID
        FragmentTransaction transaction = owner.fragmentManager.beginTransaction();                                   //开启处理事务的对象
        //隐藏当前选项卡
        Fragment f = owner.fragmentManager.findFragmentById(R.id.content);                               //根据资源ID找到对应的Fragment对象
        if (f != null)
        {
        	if (owner.currentTab != null)                            //判断当前选中的选项卡
        	{
        		// If the entry's recorded fragment differs from the one on screen, the entry is
        		// pointed at the on-screen one, which the detach below hits.
        		if (owner.currentTab.fragment != f)                    //判断找到的Fragment对象是不是当前Fragment
        		{
        			owner.currentTab.fragment = f;                  //纠正
                }
            }
            transaction.detach(f);                    //分离选项卡对应的Fragment，释放内容，但不释放对象资源
        }

        //显示新选项卡
        String tabTag = String.format(Locale.US, "%d", newId);
        TabEntry entry = (TabEntry) owner.tabs.get(tabTag);
        // A tab's fragment is built only on its first selection, or when its entry has lost its
        // fragment.
        if ((entry == null) || (entry.fragment == null))                       //判断选项卡对应的Fragment对象是否为空
        {
        	Fragment tabFragment = null;
            switch (newId)                            //判断新选中的选项卡ID
            {
            case R.id.rb_news:                //选中选项卡一
            	tabFragment = new NewMainFragment();
                break;
            
            case R.id.rb_guideline:
            	tabFragment = new GuidelineMainFragment();
            	break;
            	
            case R.id.rb_tools: 
            	tabFragment = new ToolsFragment();
            	break;
            case R.id.rb_about:
            	tabFragment = new AboutFragment();
                break;
            }
            transaction.add(R.id.content, tabFragment);                      //添加Fragment
            entry = new TabEntry(owner, tabTag, tabFragment);
            owner.tabs.put(tabTag, entry);                                                //放到集合中
            // The new entry becomes current so the next switch can check which fragment was
            // showing.
            owner.currentTab = entry;
        }
        else                                                            //判断选项卡对应的Fragment对象不为空
        {
        	owner.currentTab = entry;
            transaction.attach(owner.currentTab.fragment);                    //重新显示选项卡对应的Fragment对象
        }

        // Nothing changes on screen until this commit applies the detach and the add or attach
        // together.
        transaction.commit();                                                  //提交事务
    }

}
