/*
 * Builds a tabbed screen whose tab labels depend on the "type" extra, with a pager backed by
 * TabAdapter. The tabs are added first because tabCount is read when the adapter is constructed. A
 * page-change listener moves the tab indicator when the pager is swiped. The tab-selected listener
 * moves the pager when a tab is tapped, so the two stay in step.
 */
package com.dordania.activity

import android.content.Context
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.dordania.adapter.TabAdapter
import com.dordania.databinding.ActivityTabLayoutBinding

class TabLayout: AppCompatActivity() {
    lateinit var ctx : Context
    lateinit var binding: ActivityTabLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTabLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ctx = this

        binding.title.text = intent.getStringExtra("name")

        binding.back.setOnClickListener {
            finish()
        }
        // Matching is case-sensitive. "S" and "C" both give Request and Report tabs, and "T" gives
        // Rail and Flight. Any other or missing type adds no tabs, so TabAdapter receives a count
        // of 0.
        if (intent.getStringExtra("type").equals("S",false)){
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText("Request"))
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText("Report"))
        }else if (intent.getStringExtra("type").equals("C",false)){
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText("Request"))
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText("Report"))
        }else if (intent.getStringExtra("type").equals("T",false)){
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText("Rail"))
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText("Flight"))
        }

        // The "tag", "name" and "type" extras are passed as strings. A missing extra arrives as
        // the text "null".
        val adapter =
            TabAdapter(
                ctx,
                supportFragmentManager,
                binding.tabLayout.tabCount,
                intent.getStringExtra("tag").toString(),
                intent.getStringExtra("name").toString(),
                intent.getStringExtra("type").toString()
            )
        binding.pager.adapter = adapter
        // The material TabLayout is written with its full package name because this activity class
        // is itself named TabLayout.
        binding.pager.addOnPageChangeListener(com.google.android.material.tabs.TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout))
        binding.tabLayout.addOnTabSelectedListener(object :
            com.google.android.material.tabs.TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: com.google.android.material.tabs.TabLayout.Tab) {
                // Tapping a tab jumps the pager to the page at the same index. This relies on
                // pages and tabs sharing one order.
                binding.pager.currentItem = tab.position
            }

            override fun onTabUnselected(p0: com.google.android.material.tabs.TabLayout.Tab?) {

            }

            override fun onTabReselected(p0: com.google.android.material.tabs.TabLayout.Tab?) {

            }
        })
    }
}
