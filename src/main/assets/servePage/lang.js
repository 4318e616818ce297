// A help page shows its Chinese text when its lang is zh (the user guide's ?lang=zh).
if (/[?&]lang=zh(&|$)/.test(location.search)) {
    document.querySelector('div[lang=en]').hidden = true;
    document.querySelector('div[lang=zh]').hidden = false;
    document.title = document.querySelector('div[lang=zh] h1').textContent;
}
